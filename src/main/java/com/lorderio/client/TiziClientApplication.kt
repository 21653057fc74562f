/*
 * Serves as the Hilt root, so injection is set up at launch.
 */
package com.lorderio.client

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class TiziClientApplication : Hilt_TiziClientApplication()
