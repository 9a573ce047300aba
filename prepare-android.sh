#!/bin/bash
# Run by pom.xml (generate-sources), after maven-dependency-plugin copied the AARs to target/aar.
# Unpacks each AAR, puts its classes into target/classes, and runs aapt over
# src/main/res plus every AAR's res/, writing R.java for the app package and every
# AAR package to target/generated-sources/r and the compiled resources to target/resources.ap_.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -qo "$j" -d "$t/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt v1 does not know the aapt2 shorthand <id name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g' {} +
    res+=(-S "$d/res")
  fi
  # an R class is needed only by AARs whose R.txt lists symbols
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
rm -rf "$t/aar"  # copy-dependencies refills it on every build, so stale AARs never linger
# Robolectric (binary resources mode) finds the resources through this file on the test class path.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF2
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.briritec.imageresizerphoto
EOF2
