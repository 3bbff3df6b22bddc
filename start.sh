#!/usr/bin/env bash
# Starts the Eclipse IDE workbench on the current DISPLAY with the plug-in: the bundles that
# platform.target lists, from the local Maven repository where the build puts them, and the
# plug-in's jar, built first when it is missing or older than its sources.
set -e
cd "$(dirname "$0")"
jar=$PWD/target/com.miritec.wizards-1.0.0-SNAPSHOT.jar
if [ ! -f "$jar" ] || [ -n "$(find src META-INF plugin.xml -newer "$jar")" ]; then
  ./mvnw -q -B package -DskipTests
fi
export LINKIT_SDK="${LINKIT_SDK:-$PWD/stubs/LinkItSDK}"
other=aarch64; [ "$(uname -m)" = aarch64 ] && other=x86_64
bundles=reference:file:$jar
while read -r group artifact version; do
  dir=~/.m2/repository/${group//.//}/$artifact/$version
  # A jar that had no OSGi manifest is taken as the build wrapped it.
  file=$(ls "$dir"/bnd-*/"$artifact-$version.jar" 2>/dev/null | head -n 1)
  file=${file:-$dir/$artifact-$version.jar}
  case $artifact in
    *.$other) continue ;;
    org.eclipse.osgi) framework=$file; continue ;;
    org.apache.felix.scr|org.eclipse.equinox.common|org.eclipse.equinox.event) file=$file@2:start ;;
    org.eclipse.core.runtime|org.eclipse.equinox.app) file=$file@4:start ;;
  esac
  bundles=$bundles,reference:file:$file
done < <(sed -n 's|.*<groupId>\(.*\)</groupId><artifactId>\(.*\)</artifactId><version>\(.*\)</version>.*|\1 \2 \3|p' platform.target)
mkdir -p target/configuration
cat > target/configuration/config.ini <<INI
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
INI
exec java -jar "$framework" -configuration target/configuration -data target/workspace -clean "$@"
