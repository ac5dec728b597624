/*
 * Fetches a global config and a server list through a Retrofit API, pings every server, sorts the
 * nodes by latency, keeps those whose country appears in the global config, and picks a random
 * near-fastest node to publish through LiveData. `loadVp` starts the chain and `pingVp` then calls
 * `getOptimal`. `appApi` lazily builds `retrofitClient`, which in turn builds `okClient`, so the
 * first API call creates all three. `postIp` separately fetches IP details with its own OkHttp
 * client and stores them in both `ipLive` and `ipBean`.
 */
package com.eg.zero.post

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.eg.zero.InItApp
import com.eg.zero.R
import com.eg.zero.beans.Basic
import com.eg.zero.beans.IpBean
import com.eg.zero.beans.Node
import com.eg.zero.beans.Servers
import com.eg.zero.beans.UpLoading
import com.eg.zero.tools.KvTools
import com.eg.zero.tools.debug
import com.eg.zero.tools.error
import com.eg.zero.tools.global
import com.eg.zero.tools.ping
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.net.Socket
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

object PostTools {

    /**
     * This is a getter, so the string resource is read again on every access.
     */
    private val ipUrl get() = InItApp.appContext.getString(R.string.ip_url)


    //所有服务器列表
    var vsData = MutableLiveData<List<Node>>()

    //展示的服务器
    var optimalData = MutableLiveData<Node?>()

    //没有服务器
    var noneData = MutableLiveData<Node?>()

    var ipLive = MutableLiveData<IpBean>()

    /**
     * Set together with `ipLive` after each successful parse in `postIp`, so it holds the last
     * parsed value.
     */
    var ipBean: IpBean? = null

    /**
     * Expects `fList` sorted by ascending `p`, because index 0 is treated as the fastest node;
     * every `p` must be non-null or `!!` throws. For example, if the fastest node is 100 ms, `max`
     * is 120, so nodes at 100 and 110 become candidates and a node at 130 does not.
     */
    fun getOptimal(fList: List<Node>) {
        if (fList.size != 0) {
            val max = fList[0].p!! * 1.2
            // Each call picks from this list alone, and the fastest node always joins, even at 0 ms.
            minFList.clear()

            for (node in fList) {
                if (node.p!! < max || node.p == fList[0].p) {
                    minFList.add(node)
                }
            }
            //从前几个随机
            optimal = minFList[Random.Default.nextInt(minFList.size)]
            // `atFList` and `optimal` always refer to the same chosen node after this step.
            atFList = optimal

            optimalData.postValue(optimal)
            Log.i("最优服务器", optimal.toString())
        } else {
            // On an empty list, whatever node was chosen by an earlier call is posted, unchanged,
            // to `noneData`.
            noneData.postValue(optimal)
        }
    }

    /**
     * Uses `DesFactory` as the only converter factory.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val retrofitClient: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val converterFactories = ArrayList<Any>()
        val factory = DesFactory.create()
        Objects.requireNonNull(factory, "factory == null")
        converterFactories.add(factory)
        val baseUrl = InItApp.appContext.resources.getString(R.string.default_api)
        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val httpUrl = baseUrl.toHttpUrl()
        val pathSegments = httpUrl.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        // Reading `okClient` here forces its lazy initialisation the first time the Retrofit
        // client is built.
        val client = okClient
        Objects.requireNonNull(client, "client == null")
        Retrofit.Builder().client(client).baseUrl(httpUrl)
            .apply { converterFactories.forEach { addConverterFactory(it as Converter.Factory) } }.build()
    }

    @JvmStatic
    val okClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added. The body logger therefore sees
        // each request after `PostOkClientInterceptor` has handled it.
        builder.addInterceptor(PostOkClientInterceptor())
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(10, unit).readTimeout(10, unit).writeTimeout(10, unit)
        builder.build()
    }

    /**
     * Repeats Retrofit's interface checks, walking the interface and all its super-interfaces
     * breadth-first, before calling `create`.
     */
    @JvmStatic
    val appApi: PostRequestInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val retrofit = retrofitClient
        if (!PostRequestInterface::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Reject generic service interfaces, including inherited ones
        val check = ArrayDeque<Class<*>>(1)
        check.add(PostRequestInterface::class.java)
        while (!check.isEmpty()) {
            val candidate = check.removeFirst()
            if (candidate.typeParameters.isNotEmpty()) {
                val message = StringBuilder("Type parameters are unsupported on ")
                message.append(candidate.name)
                if (candidate != PostRequestInterface::class.java) {
                    message.append(" which is an interface of ")
                    message.append(PostRequestInterface::class.java.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            // Queues the super-interfaces so inherited type parameters are also rejected.
            Collections.addAll(check, *candidate.interfaces)
        }
        retrofit.create(PostRequestInterface::class.java)
    }


    /**
     * On success, the response is saved as JSON under the "global" key.
     */
    fun loadGlobal() {
        loadHttp(
            block = {
                FirebaseAnalytics.getInstance(InItApp.appContext).logEvent("confi_get", null)
                Log.d("全局配置请求参数", Gson().toJson(Basic()))
                appApi.global(Basic())
            },
            onSuccess = {
                FirebaseAnalytics.getInstance(InItApp.appContext).logEvent("confi_getok", null)
                KvTools.put("global", Gson().toJson(it))
                Log.d("全局配置", Gson().toJson(it))
            },
            onFailure = {
                FirebaseAnalytics.getInstance(InItApp.appContext).logEvent("confi_getfail", null)
            }
        )
    }

    fun loadUpLoading(upLoading: UpLoading) {
        loadHttp(
            block = {
                delay(3000)

                // Close idle pooled connections before uploading
                okClient.connectionPool.evictAll()

                appApi.uploading(upLoading)
            },
            onSuccess = {
                debug(Gson().toJson(it))
            },
            onFailure = {
                error("上传状态失败")
                error(it)
            }
        )
    }

    fun loadVp() {
        loadHttp(
            block = {
                FirebaseAnalytics.getInstance(InItApp.appContext).logEvent("list_get", null)
                appApi.vp(Basic())
            },
            onSuccess = {
                FirebaseAnalytics.getInstance(InItApp.appContext).logEvent("list_getok", null)
                if (it != null) {
                    Log.d("下发列表", "服务器列表: ${it.serversList}")
                    // Only a non-null response reaches `pingVp`, which does all further work
                    // synchronously on the callback's thread.
                    pingVp(it.serversList)
                }
            },
            onFailure = {
                FirebaseAnalytics.getInstance(InItApp.appContext).logEvent("list_getfail", null)
            }
        )
    }


    fun pingVp(vsBean: List<Servers>) {

        val nodeList = mutableListOf<Node>()

        // `runBlocking` blocks the caller until every `async` child finishes. The children share
        // its event loop on the calling thread, so they never run `nodeList.add` at the same
        // moment.
        runBlocking {
            vsBean.forEach {
                async {
                    val ping = ping(it.vpIp)
                    nodeList.add(
                        Node(
                            ping, it
                        )
                    )
                }
            }
        }

        if (nodeList.size > 1)
            // Ascending order puts the fastest node first, which `getOptimal` relies on.
            // `filteredNodes` keeps this order.
            nodeList.sortBy { it.p }

        nodeList.forEach {
            Log.d("服务器列表", "${it.p}ms，ip：${it.servers?.vpIp}国家：${it.servers?.alissServer}")
        }

        // The full sorted list is saved and posted before any country filtering happens.
        KvTools.put("vp", Gson().toJson(nodeList))

        vsData.postValue(nodeList)

        // 创建一个临时列表来存储符合条件的 Node
        val filteredNodes = ArrayList<Node>()

        // Entries in `fCountry` are matched case-insensitively but are not trimmed: "us,JP"
        // matches "US" and "jp", while " jp" does not match. A code listed twice adds the node
        // twice. If `global` or `fCountry` is null, nothing matches and `getOptimal` takes its
        // empty branch.
        nodeList.forEach { node ->
            global?.fCountry?.split(",")?.forEach {
                if (node.servers?.countryAbbr?.uppercase() == it.uppercase()) {
                    filteredNodes.add(node)
                }
            }
        }
        // When nothing matches, the earlier "fVpList" value is left in place.
        if (filteredNodes.size != 0) {
            KvTools.put("fVpList", Gson().toJson(filteredNodes))
        }

        getOptimal(filteredNodes)
    }


    fun postIp() {
        CoroutineScope(Dispatchers.IO).launch {

            // A fresh client is used here, without the interceptors or timeouts of `okClient`.
            val client = OkHttpClient()
            val builder = Request.Builder()
            builder.method("GET", null)
            var url = ipUrl
            if (url.startsWith("ws:", ignoreCase = true)) {
                url = "http:" + url.substring(3)
            } else if (url.startsWith("wss:", ignoreCase = true)) {
                url = "https:" + url.substring(4)
            }
            builder.url(url)
            val request = builder.build()

            val call: Call = client.newCall(request)

            // 发送请求并获取响应
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("TAG", "onFailure: ${e.message}")
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = try {
                        response.body?.string()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If reading the body fails, nothing is parsed or posted.
                        return
                    }
                    try {
                        debug(body)
                        // If parsing fails, the exception is printed and neither `ipLive` nor
                        // `ipBean` changes.
                        val ipBean = Gson().fromJson(body, IpBean::class.java)
                        ipLive.postValue(ipBean)
                        PostTools.ipBean = ipBean
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
        }
    }


}
