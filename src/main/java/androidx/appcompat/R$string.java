/*
 * Maps string resource names to integer resource IDs, held as public static final int fields so
 * code can refer to a string such as abc_search_hint by name. Some fields get their value where
 * they are declared and others in the static initializer, and both kinds are fixed once the class
 * is initialized.
 */
package androidx.appcompat;

public final class R$string {
  /**
   * Initialized with a constant expression, so the compiler may copy this value straight into code
   * that reads it.
   */
  public static final int abc_action_bar_home_description = 2131886099;
  
  /**
   * Blank final: Java requires exactly one assignment, made in the static block below, and since
   * that is not a constant expression, callers read the value at run time instead of having it
   * inlined.
   */
  public static final int abc_action_bar_up_description;
  
  public static final int abc_action_menu_overflow_description = 2131886101;
  
  public static final int abc_action_mode_done = 2131886102;
  
  public static final int abc_activity_chooser_view_see_all = 2131886103;
  
  public static final int abc_activitychooserview_choose_application = 2131886104;
  
  public static final int abc_capital_off;
  
  public static final int abc_capital_on;
  
  public static final int abc_menu_alt_shortcut_label;
  
  public static final int abc_menu_ctrl_shortcut_label;
  
  public static final int abc_menu_delete_shortcut_label;
  
  public static final int abc_menu_enter_shortcut_label;
  
  public static final int abc_menu_function_shortcut_label;
  
  public static final int abc_menu_meta_shortcut_label;
  
  public static final int abc_menu_shift_shortcut_label;
  
  public static final int abc_menu_space_shortcut_label;
  
  public static final int abc_menu_sym_shortcut_label;
  
  public static final int abc_prepend_shortcut_label;
  
  public static final int abc_search_hint = 2131886117;
  
  public static final int abc_searchview_description_clear = 2131886118;
  
  public static final int abc_searchview_description_query = 2131886119;
  
  public static final int abc_searchview_description_search;
  
  public static final int abc_searchview_description_submit = 2131886121;
  
  public static final int abc_searchview_description_voice = 2131886122;
  
  public static final int abc_shareactionprovider_share_with = 2131886123;
  
  public static final int abc_shareactionprovider_share_with_application = 2131886124;
  
  public static final int abc_toolbar_collapse_description = 2131886125;
  
  public static final int search_menu_title = 2131886674;
  
  static {
    // No assignment here reads another field, so their order does not matter, but each blank final
    // above must be assigned exactly once or the class fails to compile.
    abc_capital_on = 2131886106;
    abc_capital_off = 2131886105;
    abc_action_bar_up_description = 2131886100;
    abc_searchview_description_search = 2131886120;
    abc_menu_delete_shortcut_label = 2131886109;
    abc_menu_shift_shortcut_label = 2131886113;
    abc_menu_enter_shortcut_label = 2131886110;
    abc_menu_ctrl_shortcut_label = 2131886108;
    abc_menu_alt_shortcut_label = 2131886107;
    abc_menu_sym_shortcut_label = 2131886115;
    abc_prepend_shortcut_label = 2131886116;
    abc_menu_function_shortcut_label = 2131886111;
    abc_menu_meta_shortcut_label = 2131886112;
    abc_menu_space_shortcut_label = 2131886114;
  }
  
  /**
   * The private constructor stops instances being made, since the class only carries static IDs.
   */
  private R$string() {}
}
