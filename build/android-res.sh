#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and builds R and the resource APK with
# Debian's aapt (packages aapt and android-framework-res). Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T="${1:-target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/generated-sources/r"

unpack() { # aar, classes dir
    local dir="$T/aar/$(basename "$1" .aar)"
    [ "$dir/.unpacked" -nt "$1" ] && return
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        # Status 11: the jar has no META-INF to leave out.
        unzip -qqo "$jar" -x 'META-INF/*' -d "$2" >/dev/null 2>&1 || [ $? -eq 11 ]
    done
    touch "$dir/.unpacked"
}

res_args=() packages=()
for aar in "$T"/aars/*.aar; do
    unpack "$aar" "$T/classes"
    dir="$T/aar/$(basename "$aar" .aar)"
    case "$(basename "$aar")" in
        androidx.*|com.google.android.gms.*|com.blankj.*) continue ;; # classes only
    esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$T"/test-aars/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$T/test-aar-classes"
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_.$$" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
mv "$T/resources.ap_.$$" "$T/resources.ap_"
