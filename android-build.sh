#!/usr/bin/env bash
# Unpacks the AAR dependencies and has Debian's aapt make R and the resources apk that Robolectric loads.
# Run by Maven in generate-sources (pom.xml), from the project's root.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $T/generated-sources/r
res=()
unpack() { # $1 aar, $2 classes dir
  local d=$T/aar/$(echo "$1" | sed 's#.*/repository/##; s#/#_#g; s#\.aar$##')
  if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qo "$1" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
}
runtime=$(tr ':' '\n' < $T/aar-runtime.txt)
for a in $runtime; do unpack "$a" $T/classes; done
for a in $(tr ':' '\n' < $T/aar-test.txt); do
  echo "$runtime" | grep -qxF "$a" || unpack "$a" $T/test-classes
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout:android.support.mediacompat:cn.pedant.SweetAlert:com.pnikosis.materialishprogress:me.relex.circleindicator
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.bralelio.penceel
PROPS
