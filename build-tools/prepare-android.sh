#!/bin/bash
# Called by exec-maven-plugin in generate-sources.
#  1. puts the classes of every unpacked AAR (classes.jar + libs/*.jar) on the class paths:
#     main-scope AARs -> target/classes, test-only AARs -> target/test-classes
#  2. compiles all resources (app + every AAR) with Debian's aapt v1 into target/resources.ap_
#     and generates R.java for every library package (NOT for the app: its R is hand-written)
#  3. writes Robolectric's com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK_RES=$3
AARS_MAIN=$TARGET/aars/main; AARS_ALL=$TARGET/aars/all
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$TARGET/classes" "$TARGET/test-classes"

# ---- 1. AAR classes ---------------------------------------------------------------------------
# target/aars/all/*.aar = every AAR of the build, target/aars/main/*.aar = those of compile scope.
# Each is unpacked once to target/aars/x/<name>/.
extract() { # jar destdir
  # unzip exits 11 when an exclude pattern matches nothing
  unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*/module-info.class' \
    >/dev/null 2>&1 || [ $? -eq 11 ]
}
UNPACKED=$TARGET/aars/x
MARKS=aar-extracted   # per-AAR markers kept inside the class directory itself
mkdir -p "$UNPACKED"
for aar in "$AARS_ALL"/*.aar; do
  name=$(basename "$aar" .aar); dir=$UNPACKED/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt v1 does not know the aapt2 shorthand <id name="x"/>; rewrite it to <item type="id" .../>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id (name="[^"]*")\s*/>#<item type="id" \1/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -f "$AARS_MAIN/$name.aar" ]; then dest=$TARGET/classes; else dest=$TARGET/test-classes; fi
  if [ ! -f "$dest/META-INF/$MARKS/$name" ]; then
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$dest"; fi
    done
    mkdir -p "$dest/META-INF/$MARKS"; touch "$dest/META-INF/$MARKS/$name"
  fi
done

# ---- 2. aapt ------------------------------------------------------------------------------------
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$UNPACKED"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class is only needed where the AAR declares R symbols (non-empty R.txt)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && { [ -s "$d/R.txt" ] || { [ ! -f "$d/R.txt" ] && [ -d "$d/res" ]; }; }; then
    PKGS+=("$pkg")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)

GEN=$TARGET/generated-sources/aapt
RAW=$TARGET/aapt-r
AAPT_STAMP=$TARGET/aapt.stamp
# skip aapt when neither app resources, manifest, the AAR set nor this script changed
if [ -f "$AAPT_STAMP" ] && [ -f "$TARGET/resources.ap_" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" \
     "$BASE/build-tools" "$UNPACKED" -maxdepth 1 -newer "$AAPT_STAMP" -print -quit)" ] \
   && [ -z "$(find "$BASE/src/main/res" -newer "$AAPT_STAMP" -print -quit)" ]; then
  SKIP_AAPT=1
else
  SKIP_AAPT=0
fi
if [ $SKIP_AAPT = 0 ]; then
rm -rf "$GEN" "$RAW"; mkdir -p "$GEN" "$RAW"
# framework attrs newer than API 29 (android:lStar, used by androidx.core >= 1.7, and the manifest's
# android:dataExtractionRules) come from a tiny
# second "android" package built here (build-tools/android-ext) with the real framework ids.
EXT=$TARGET/android-ext/android-ext.apk
mkdir -p "$(dirname "$EXT")"
aapt package -x -f -M "$BASE/build-tools/android-ext/AndroidManifest.xml" -S "$BASE/build-tools/android-ext/res" -F "$EXT"
# aapt warns once per lookup that the second attr table is longer than framework-res's: filter that.
set +e
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" -I "$FRAMEWORK_RES" -I "$EXT" \
  --extra-packages "$EXTRA" -J "$RAW" -F "$TARGET/resources.ap_" \
  2> >(grep -v -E 'entry count inconsistent|is beyond type entryCount|larger than entry count|Package not found for resource #0101' >&2)
rc=$?
set -e
[ $rc -eq 0 ] || { echo "aapt failed ($rc)" >&2; exit $rc; }
# keep every library R, drop the one for the app package (the app's R.java is hand-written)
( cd "$RAW" && find . -name R.java ! -path "./${APP_PKG//.//}/R.java" -exec cp --parents {} "$GEN" \; )
touch "$AAPT_STAMP"
fi

# ---- 3. Robolectric config ----------------------------------------------------------------------
CFG=$TARGET/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PKG
PROPS
