/*
 * Receives the result of the install-referrer connection opened in InItApp.onCreate. On success it
 * marks the install as organic or not, logs the matching analytics event and forwards the referrer
 * string to AdmobOnPaidListener.uploadAdjust, then closes the client.
 */
package com.eg.zero

import android.util.Log

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.eg.zero.adtools.AdmobOnPaidListener
import com.google.firebase.analytics.FirebaseAnalytics

import state.AppState

class ReferrerListener(private val referrerClient: InstallReferrerClient, private val app: InItApp) : InstallReferrerStateListener  {
    override fun onInstallReferrerSetupFinished(responseCode: Int){
        // Any other response code leaves isOrganic unchanged.
        if(responseCode == InstallReferrerClient.InstallReferrerResponse.OK){
            try {
                // A failure anywhere in reading the details skips the flag, the event and the
                // upload silently.
                val referrerDetail: ReferrerDetails = referrerClient.installReferrer
                val referrerUrl: String = referrerDetail.installReferrer
                Log.d("TAG", "onInstallReferrerSetupFinished: $referrerUrl")
                // Any referrer containing the substring organic counts as organic; FirstAc and
                // BreakAc read this flag to choose which ads to load or show.
                AppState.isOrganic = referrerUrl.contains("organic")
                val firebaseAnalytics = FirebaseAnalytics.getInstance(app)
                if(AppState.isOrganic) firebaseAnalytics.logEvent("uset_typeorganic",null)
                else firebaseAnalytics.logEvent("uset_typeother",null)
                AdmobOnPaidListener.uploadAdjust(referrerUrl)
            }catch (_:Exception){
            }
        }
        // The connection is ended whatever the answer, once it has been read.
        referrerClient.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected(){
    }
}
