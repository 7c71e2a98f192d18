#!/usr/bin/env bash
# Prepares the build before `mvn`: fetches the AARs (mvn initialize copies them), unpacks each one's
# classes.jar for the class path, compiles src/main/res and every AAR's res/ with Debian's aapt into a
# resource APK that Robolectric reads, and writes R (and butterknife's R2) for the app, the packages the
# code imports and each AAR. Usage: tools/aapt-r.sh [BUILD_DIR] (default target/), then mvn with the same
# -DbuildDir. Maven resolves the AARs' classes.jar before its first plugin runs, so this cannot be a plugin.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
build=$(mkdir -p "${1:-$root/target}" && cd "${1:-$root/target}" && pwd)
(cd "$root" && mvn -q initialize -DbuildDir="$build")
for f in "$build"/aar/files/*.aar; do
    d=$build/aar/$(basename "$f" .aar)
    if [ ! -f "$d/classes.jar" ] || [ "$f" -nt "$d/classes.jar" ]; then
        rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -q -o "$f")
        [ -f "$d/classes.jar" ] || (cd "$d" && jar cf classes.jar -C /dev/null . 2>/dev/null || true)
        # SmartRefreshLayout's AAR is built on the support library: point it at AndroidX, as Jetifier does.
        if [ "$(basename "$d")" = refresh-layout-kernel ]; then
            java -cp "$build/jarjar/*" org.pantsbuild.jarjar.Main process /dev/stdin "$d/classes.jar" "$d/jetified.jar" <<EOT
rule android.support.annotation.** androidx.annotation.@1
rule android.support.design.widget.AppBarLayout** com.google.android.material.appbar.AppBarLayout@1
rule android.support.design.widget.CoordinatorLayout** androidx.coordinatorlayout.widget.CoordinatorLayout@1
rule android.support.v4.view.ViewPager** androidx.viewpager.widget.ViewPager@1
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v4.content.** androidx.core.content.@1
rule android.support.v4.widget.** androidx.core.widget.@1
rule android.support.v7.widget.RecyclerView** androidx.recyclerview.widget.RecyclerView@1
EOT
            mv "$d/jetified.jar" "$d/classes.jar"
        fi
    fi
done
gen=$build/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$gen" "$build/test-classes/com/android/tools"
# R packages named by the code (the app's own package, com.jd.obdanor, comes from the manifest).
pkgs=(dd.ddui com.jm.message com.jm.sdk.login com.jm.sdk com.jm.dd com.jm.ui com.jm.memodule jd.dd.waiter
      com.jm.web com.jd.thjmworkstation com.jd.lib.un.basewidget com.jd.jm.react com.jd.unalbumwidget
      com.jd.jm.launchmodule com.jd.jm.workbench com.weltetia.global.amon.global_map
      com.weltetia.global.amon.global_map.seller com.weltetia.jdreactframewok com.jm.th.sdk
      com.jd.feedback com.weltetia.global.amon.global_map.base com.weltetia.global.amon.global_map.seller.google
      com.weltetia.global.amon.global_map.seller.huawei com.weltetia.common.jdreactFramework.utils.video)
res=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && res+=(-A "$root/src/main/assets")
for aar in "$build"/aar/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    if [ -f "$aar/AndroidManifest.xml" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && pkgs+=("$p")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
    -J "$gen" --extra-packages "$extra" -F "$build/resources.ap_"
# butterknife's R2 classes hold the same ids as R.
for p in com.jd.jm.launchmodule com.jm.message com.jm.sdk.login; do
    d=$gen/${p//.//}
    sed -e 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
cat > "$build/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$build/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.jd.obdanor
EOT
