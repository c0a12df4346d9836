/*
 * A concrete AndroidViewModel with no members beyond its application.
 */
package com.welberel.library_base.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class NoViewModel(application: Application) : AndroidViewModel(application)
