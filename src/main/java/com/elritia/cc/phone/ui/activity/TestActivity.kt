/*
 * Builds a developer screen in code with three buttons. Two of them write a boolean under the
 * "DEBUG" key in SharedPreferences through SPUtils and show a toast asking for a restart. The
 * third finishes every activity tracked by ActivityManager and then kills the app process. Nothing
 * in this screen reads the stored flag back, and start is the entry point for opening it.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.welberel.library_base.base.BaseKTActivity
import com.elritia.cc.phone.ActivityManager

class TestActivity : BaseKTActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(generateLayout())
    }

    private fun generateLayout(): View {
        // The ScrollView keeps the button column reachable on short screens.
        return ScrollView(this@TestActivity).apply {
            addView(LinearLayout(this@TestActivity).apply {
                orientation = LinearLayout.VERTICAL
                addView(getButton(this@TestActivity).apply {
                    text = "DEBUG"
                    setOnClickListener {
                        // Only the stored value changes here; the toast asks the user to restart.
                        SPUtils.getInstance().put("DEBUG", true)
                        Toast.makeText(
                            this@TestActivity,
                            "切换成功, 请重启应用",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
                addView(getButton(this@TestActivity).apply {
                    text = "RELEASE"
                    setOnClickListener {
                        SPUtils.getInstance().put("DEBUG", false)
                        Toast.makeText(
                            this@TestActivity,
                            "切换成功, 请重启应用",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
                addView(getButton(this@TestActivity).apply {
                    text = "RESTART"
                    setOnClickListener {
                        ActivityManager.getInstance().finishAll()
                        // Killing the process after finishing the activities ends the app, so the
                        // stored flag can take effect when it is next launched.
                        android.os.Process.killProcess(android.os.Process.myPid())
                    }
                })
            })
        }
    }

    private fun getButton(context: Context): Button {
        return Button(context).apply {
            // Turning off all caps keeps the button labels exactly as written.
            isAllCaps = false
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TestActivity::class.java))
        }
    }
}
