package com.lorderio.client

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class TiziClientApplication : Application()
