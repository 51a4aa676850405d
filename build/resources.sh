#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar/{main,test}, puts their classes on the class
# paths and runs Debian's aapt over the app's and the libraries' resources: it writes R.java for the
# app and library packages and target/resources.ap_, which Robolectric loads.
set -euo pipefail
base=$1 target=$2
cd "$target"
for scope in main test; do
    out=classes; [ $scope = test ] && out=test-classes
    mkdir -p "$out"
    for aar in aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
        done
    done
done
res=()
for dir in aar/main/*/res; do
    # aapt v1 knows no <id name="x"/> in values: write it as an item.
    find "$dir" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir")
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
    -J generated-sources/r -F resources.ap_ \
    --extra-packages com.welvirix.smsnotifier:androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:com.google.android.gms.base:com.google.android.gms.common
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=welvirix.com.luckynumberspro
PROPS
