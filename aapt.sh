#!/usr/bin/env bash
# Run by Maven before compiling: puts the classes of each aar in target/aar into target/classes,
# then has Debian's aapt make R.java for the app and every aar's package, and the resources apk
# that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-x && mkdir -p aar-x classes generated-sources/r
args=() packages=()
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    [ -d "$dir/res" ] || continue
    # aapt (API 29) knows neither <id/> tags nor API 31's android:lStar.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' \
        -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|g' {} +
    args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
