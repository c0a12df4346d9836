/*
 * Loads the live room's current viewer count off the main flow and writes it into the
 * show_gk_people text view, then asks the view model for the room's comments.
 */
package com.elritia.cc.phone.ui.activity.live

import android.util.Log
import android.widget.TextView
import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BrowsePeopleBean
import com.elritia.cc.phone.biz.calendar.LiveListBiz

class ShowDataAction(private val activity: LiveNewNewDetailActivity) :Function0<Unit> {
    override fun invoke() {

        // Shared by both lambdas: written inside the observable, read in the bind callback.
        var browseBean: BrowsePeopleBean? = null
        createObservable {

            val futureTask = createFutureTask {
                LiveListBiz.liveBrowse(activity.liveId)
            }
            // get() waits until liveBrowse returns its result.
            browseBean=futureTask.get()
            true
        }.bind(activity,{

            Log.e(activity.TAG, "showData: 成功" )
            // A null or empty nowPeople leaves the text view unchanged.
            if (browseBean?.returnData?.nowPeople!=null&&browseBean?.returnData?.nowPeople?.isNotEmpty()==true){
                val mShow_gk_people=activity.findViewById<TextView>(R.id.show_gk_people)
                mShow_gk_people.text=browseBean?.returnData?.nowPeople
            }
        })





        activity.mViewModel?.liveNewPinglun(activity.liveId) {

            if (it.isSuccess) {
                // A successful response with null data throws here.
                val resultBean = it.data!!
                val returnData = resultBean.returnData
            }

        }
    }
}
