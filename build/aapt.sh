#!/usr/bin/env bash
# Runs Debian's aapt over the app's res/ and each unpacked AAR's res/: writes R.java for the app's package,
# every package the code imports R from and each AAR's own package, and the resource package Robolectric reads.
set -euo pipefail
cd "$1"
res=(-S src/main/res)
pkgs=(vip.jpark.app.mall vip.jpark.app.user vip.jpark.app.custom vip.jpark.app.live vip.jpark.app.livemodule
      vip.jpark.app.login vip.jpark.app.visual vip.jpark.app.core com.netease.nim.uikit)
for d in target/aar/*/; do
  case "$d" in *support-compat*) continue ;; esac   # its attrs clash with androidx.core's; only its classes are wanted
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
