#!/bin/bash
# Regenerates the pinned dependency list that is pasted into pom.xml (between the GENERATED markers).
cd "$(dirname "$0")/.." && python3 build-tools/resolve-android-deps.py \
  main org.jetbrains.kotlin:kotlin-stdlib:2.1.20 \
       androidx.activity:activity-compose:1.9.3 \
       androidx.compose.runtime:runtime:1.7.6 androidx.compose.ui:ui:1.7.6 \
       androidx.compose.foundation:foundation:1.7.6 androidx.compose.animation:animation:1.7.6 \
       androidx.compose.material:material-ripple:1.7.6 androidx.compose.material:material-icons-extended:1.7.6 \
       androidx.compose.material3:material3:1.3.1 \
       androidx.lifecycle:lifecycle-runtime-compose:2.8.7 androidx.lifecycle:lifecycle-viewmodel-compose:2.8.7 \
       androidx.navigation:navigation-compose:2.8.5 \
       androidx.hilt:hilt-navigation-compose:1.2.0 com.google.dagger:hilt-android:2.56.2 \
       androidx.datastore:datastore-preferences:1.1.1 \
       io.coil-kt:coil-compose:2.7.0 \
       com.squareup.retrofit2:retrofit:2.11.0 com.squareup.retrofit2:converter-gson:2.11.0 \
       com.squareup.okhttp3:logging-interceptor:4.12.0 \
       org.jetbrains.kotlinx:kotlinx-coroutines-android:1.8.1 \
  test androidx.compose.ui:ui-test-junit4:1.7.6 \
       androidx.test:monitor:1.8.0 androidx.test:core:1.7.0 androidx.test:runner:1.7.0 \
       androidx.test.espresso:espresso-core:3.7.0 androidx.test.espresso:espresso-idling-resource:3.7.0 \
       androidx.test.ext:junit:1.3.0 junit:junit:4.13.2 \
       org.jetbrains.kotlinx:kotlinx-coroutines-test-jvm:1.8.1
