#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R.java for the app and for every library package,
# the resource apk, and the test_config.properties through which Robolectric finds them.
set -euo pipefail
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(-S src/main/res)
packages=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || { mkdir -p "$aar"; (cd "$aar" && jar xf "../${file##*/}"); }
  manifest=$aar/AndroidManifest.xml
  [ -f "$manifest" ] || continue
  [ -s "$aar/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)=$aar/R.txt")
  if [ -d "$aar/res" ]; then
    # aapt refuses a format= on attributes that the framework already declares.
    find "$aar/res" -name '*.xml' -path '*values*' -exec \
      sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    args+=(-S "$aar/res")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$target" -F "$target/resources.ap_"
python3 scripts/rjava.py "$target/R.txt" "$gen" "${packages[@]}"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.belvelin.jetmovie
PROPS
