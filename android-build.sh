#!/bin/bash
# Android build step for one app module, run by Maven at generate-sources: unpacks the AARs that
# Maven copied to target/aar, puts their classes.jar on the class path (target/classes), runs
# Debian's aapt over the app's and the AARs' resources (R sources for the app's package and for
# each AAR that has resources, plus the resource APK), and writes the config Robolectric reads.
set -e
app="$1"; t="$app/target"; manifest="$app/src/main/AndroidManifest.xml"
package_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); extra=()
for aar in $(find "$t/aar" -name '*.aar' | sort); do
  d="${aar%.aar}"
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); extra+=("$(package_of "$d/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$app/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=$(package_of "$manifest")
CONF
