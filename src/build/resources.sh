#!/usr/bin/env bash
# Builds the resource table of R: aapt2 compiles src/main/res and links it, giving each resource
# the id that R.java holds (the stable-ids list is made from R.java, so R stays the one source).
# Usage: resources.sh ANDROID_JAR MONITOR_AAR TARGET_DIR
set -euo pipefail
android_jar=$1 monitor_aar=$2 target=$3
mkdir -p "$target/androidx-test-monitor"

while read -r _ _ _ kind name _ value; do
    case $kind in
        class) type=$name ;;
        int) printf 'com.mintegral.msdk:%s/%s = 0x%08x\n' "$type" "$name" "${value%;}" ;;
    esac
done < src/main/java/com/mintegral/msdk/R.java > "$target/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$target/res-compiled.zip"
aapt2 link -o "$target/resources.apk" -I "$android_jar" --manifest src/main/AndroidManifest.xml \
    --stable-ids "$target/stable-ids.txt" "$target/res-compiled.zip"

# Robolectric's androidx.test:monitor comes as an AAR: its classes.jar goes on the test class path.
(cd "$target/androidx-test-monitor" && jar xf "$monitor_aar" classes.jar)
