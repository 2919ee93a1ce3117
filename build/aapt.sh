#!/usr/bin/env bash
# Runs after maven-dependency-plugin has copied the AAR and apklib libraries into target/aar/:
# unpacks them, copies the AARs' classes into target/classes and the apklibs' sources into
# target/generated-sources/apklib, then runs aapt once over the app's and the libraries' resources.
# It writes R.java for the app and for each library package, and the resource apk that Robolectric
# loads (named in test_config.properties).
set -euo pipefail
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r target/generated-sources/apklib
res_args=(-S src/main/res) pkgs=()
for lib in target/aar/*.aar target/aar/*.apklib; do
  [ -e "$lib" ] || continue
  dir=${lib%.*}
  [ -d "$dir" ] || unzip -qo "$lib" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/src" ] && cp -r "$dir/src/." target/generated-sources/apklib/
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkgs+=("$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# IcsLinearLayout narrows a method that API 35 makes protected; the app uses none of the indicators built on it.
rm -f target/generated-sources/apklib/com/viewpagerindicator/{IcsLinearLayout,IconPageIndicator,TabPageIndicator}.java
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J target/generated-sources/r -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
printf 'android_resource_apk=%s/target/resources.ap_\nandroid_custom_package=com.bralatix.ble\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n' \
  "$PWD" "$PWD" > target/test-classes/com/android/tools/test_config.properties
