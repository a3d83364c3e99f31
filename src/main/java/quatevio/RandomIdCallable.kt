/*
 * Fetches a random id from the v1/randomid endpoint with the store's API key, saves it in the
 * store only if no id is stored yet, and returns the fetched id or null.
 */
package quatevio

import com.giphy.sdk.analytics.network.response.RandomIdResponse
import java.util.concurrent.Callable
import java.util.concurrent.locks.Lock

class RandomIdCallable<V>(val store:ApiStore):Callable<String?>{
    override fun call():String? {
        var s:String?=null
        try{
            val apiKey=this.store.apiKey
            val session=NetworkSession()
            val params=arrayOf(Pair(ApiConstants.API_KEY,apiKey))
            val map=Maps.hashMapOf(*params)
            val headerPairs=arrayOf(Pair(
                ApiConstants.CONTENT_TYPE,
                "application/json"
            ))
            val map1=Maps.hashMapOf(*headerPairs)
            val extraHeaders=RandomIdHeaders.headers
            // Headers start with the JSON content type, then RandomIdHeaders entries are added,
            // and putAll replaces any key already present.
            val map2=java.util.LinkedHashMap<String,Any>(map1)
            map2.putAll(extraHeaders)
            val data=(session.request(
                ApiConstants.BASE_URL,
                "v1/randomid",
                HttpMethod.GET,
                RandomIdResponse::class.java,
                map,
                map2
            ).execute() as RandomIdResponse).data
            s=data?.randomId
            if(s!=null){
                // The read of the stored id and the write run under the shared ApiStore lock, so
                // callers holding that lock cannot interleave between the check and the put.
                val lock: Lock=ApiStore.lock
                lock.lock()
                try{
                    // When logging is on, the stored id is logged, falling back to the fetched
                    // one.
                    if(this.store.logEnabled){val storedId=this.store.getRandomId();Preconditions.log(storedId?:s)}
                    val storedId=this.store.getRandomId()
                    // An existing non-empty id is kept and not overwritten, yet the fetched id is
                    // still returned.
                    if(storedId==null||storedId.isEmpty())this.store.putString("RANDOM_ID",s)
                }finally{lock.unlock()}
            }
        }catch(_: Exception){}
        return s
    }
}
