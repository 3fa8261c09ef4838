package cz.jalmevel.eculturepisek.utils

import android.content.Context
import android.net.ConnectivityManager
import cz.jalmevel.et_kutils.appContext

class NetworkUtils {
    companion object {
        fun isOnline(): Boolean {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo?.isConnected == true
        }
    }
}
