/*
 * Binds a list of Node entries into RecyclerView rows that show a group name, an icon, a ping
 * value and a selected or not-selected mark. onCreateViewHolder inflates one row layout.
 * onBindViewHolder fills it from the node at that position and compares the node's VpIp with that
 * of PostToolsKt.getAtFList() to pick the mark. getColor then writes and colours the ping text. A
 * tap on a row passes its position to the Function1 in onClick, which setOnItemClickListener or
 * setOnClick must set before any tap. setList only swaps the reference and does not notify
 * RecyclerView.
 */
package com.eg.zero.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eg.zero.beans.Node;
import com.eg.zero.beans.Servers;
import com.eg.zero.post.PostToolsKt;
import com.eg.zero.tools.ToolsKt;
import com.prilavel.fast.android.R$id;
import com.prilavel.fast.android.R$layout;
import com.prilavel.fast.android.R$mipmap;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ServerAdapter(@NotNull Context context, @NotNull List<Node> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Shows half the ping, coloured by that half: below 100 gets the first colour, 100 to 299 the
     * second, and 300 and up the third. Integer division means ping 199 shows 99 in the first
     * colour. A ping of exactly 1000 is shown in full, as 1000ms, while its colour still comes
     * from 500 and so is the third. text is used without a null check, so the row layout must
     * contain the ping view.
     */
    private final void getColor(int ping, TextView text) {
        int i=ping/2;
        if (i<100){
            text.setTextColor(Color.parseColor("#C9FF60"));
        }else if (100<=i&&i<300){
            text.setTextColor(Color.parseColor("#FFAB60"));
        }else if (i>=300){
            text.setTextColor(Color.parseColor("#FF6060"));
        }
        if (ping==1000){
            text.setText(ping+"ms");
        }else {
            text.setText(i+"ms");
        }
    }

    /**
     * Row-tap callback that receives the adapter position captured when the row was bound. It is
     * null until set.
     */
    public Function1<? super Integer, Unit> onClick;
    @NotNull private Context context;
    @NotNull private List<Node> list;

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    public final void setContext(@NotNull Context context) {
        this.context = context;
    }

    @NotNull
    public final List<Node> getList() {
        return this.list;
    }

    public final void setList(@NotNull List<Node> list) {
        this.list = list;
    }

    /**
     * Narrows the stored wildcard type to Function1<Integer, Unit> with an unchecked cast. It
     * returns null if nothing was set.
     */
    @NotNull public final Function1<Integer, Unit> getOnClick() {
        Function1<? super Integer, Unit> onClick = this.onClick;
        return (Function1<Integer, Unit>) onClick;
    }

    public final void setOnClick(@NotNull Function1<? super Integer, Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(this.context).inflate(R$layout.item_ser, parent, false);
        return new ServerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Final copies let the anonymous click listener capture the adapter and this bind's
        // position.
        final ServerAdapter adapter = this;
        final int pos = position;
        View itemView = holder.itemView;
        // Wraps the row in a new ServerViewHolder instead of casting holder, which repeats the
        // four findViewById lookups on every bind.
        ServerViewHolder h = new ServerViewHolder(itemView);
        View root = h.itemView;
        root.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                adapter.getOnClick().invoke(pos);
            }
        });
        TextView fast = h.getFast();
        String noIp = null;
        if (fast != null) {
            Servers servers = this.list.get(pos).getServers();
            // A node without Servers clears the text.
            fast.setText(servers != null ? servers.getGroupSer() : null);
        }

        ImageView icon = h.getIcon();
        if (icon != null) {
            Servers servers = this.list.get(pos).getServers();
            // ToolsKt.iconWhen maps the server's icon value to a resource id for setImageResource.
            icon.setImageResource(ToolsKt.iconWhen(servers.getIcon()));
        }

        // the row of the currently selected server gets the selected mark
        if (PostToolsKt.getAtFList() != null) {
            Node selected = PostToolsKt.getAtFList();
            String selectedIp;
            if (selected != null) {
                Servers selectedServers = selected.getServers();
                if (selectedServers != null) {
                    selectedIp = selectedServers.getVpIp();
                } else {
                    selectedIp = null;
                }
            } else {
                selectedIp = null;
            }

            Servers itemServers = this.list.get(pos).getServers();
            // Objects.equals treats two nulls as equal. When the selected node has no VpIp, every
            // row whose Servers or VpIp is null also gets the selected mark.
            if (Objects.equals(selectedIp, itemServers != null ? itemServers.getVpIp() : noIp)) {
                ImageView check = h.getCheck();
                if (check != null) {
                    check.setImageResource(R$mipmap.i_selected_round);
                }

                Integer p = this.list.get(pos).getP();
                // Unboxing throws NullPointerException if the node has no ping value, so getP()
                // must be non-null for every bound row.
                int pingValue = p;
                TextView pingView = h.getPing();
                this.getColor(pingValue, pingView);
                // Returns early so the not-selected mark below doesn't replace the selected one.
                // Each path sets the mark explicitly because a reused row keeps its previous
                // image.
                return;
            }
        }

        // Reached when nothing is selected or the row's VpIp differs from the selected one.
        ImageView check = h.getCheck();
        if (check != null) {
            check.setImageResource(R$mipmap.i_notselected_round);
        }

        Integer p = this.list.get(pos).getP();
        int pingValue = p;
        TextView pingView = h.getPing();
        this.getColor(pingValue, pingView);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for the same position, and onCreateViewHolder runs once for each position that is
     * shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public final void setOnItemClickListener(@NotNull Function1<? super Integer, Unit> onItemClick) {
        this.setOnClick(onItemClick);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public final class ServerViewHolder extends RecyclerView.ViewHolder {
        @Nullable private ImageView icon;
        @Nullable private TextView fast;
        @Nullable private TextView ping;
        @Nullable private ImageView check;

        @Nullable
        public final ImageView getIcon() {
            return this.icon;
        }

        public final void setIcon(@Nullable ImageView icon) {
            this.icon = icon;
        }

        @Nullable
        public final TextView getFast() {
            return this.fast;
        }

        public final void setFast(@Nullable TextView fast) {
            this.fast = fast;
        }

        @Nullable
        public final TextView getPing() {
            return this.ping;
        }

        public final void setPing(@Nullable TextView ping) {
            this.ping = ping;
        }

        @Nullable
        public final ImageView getCheck() {
            return this.check;
        }

        public final void setCheck(@Nullable ImageView check) {
            this.check = check;
        }

        public ServerViewHolder(@NotNull View itemView) {
            super(itemView);
            // The four views are looked up by id in the inflated row layout. A
            // view missing from the layout leaves its field null, and the bind code checks for
            // that.
            this.icon = itemView.findViewById(R$id.item_icon);
            this.fast = itemView.findViewById(R$id.item_f);
            this.ping = itemView.findViewById(R$id.item_ping);
            this.check = itemView.findViewById(R$id.item_cb);
        }
    }
}
