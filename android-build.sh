#!/bin/bash
# Build step run by maven-antrun-plugin: unpacks the AARs copied to $1/aars, gives their classes
# to the class path, runs Debian's aapt for R.java and the resource apk, and writes the
# test_config.properties that Robolectric reads.
set -euo pipefail
target=$1
framework=$2
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" \
	"$target/generated-sources/r"
res_args=()
cd "$target/aars"
for aar in $(find . -name '*.aar' | sort); do
	dir="$target/aar/${aar%.aar}"
	rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
	# androidx.test (brought by Robolectric) belongs to the tests only
	case "$aar" in ./androidx/*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		# exit code 11: an empty jar (support-v4 only gathers the others)
		[ ! -f "$jar" ] || { unzip -q -o "$jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]; }
	done
	case "$aar" in ./androidx/*) ;; *) [ ! -d "$dir/res" ] || res_args+=(-S "$dir/res") ;; esac
done
cd - >/dev/null
aapt package -f -m --auto-add-overlay --no-version-vectors \
	-M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res_args[@]}" \
	-A src/main/assets \
	--extra-packages com.edmodo.cropper:com.makeramen:android.support.compat:android.support.mediacompat:android.support.coordinatorlayout \
	-J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=brivador.namelockscreen.mynamelockscreen
PROPS
