#!/usr/bin/env bash
# Runs Maven 3.9.9, which Tycho 4 needs, fetching it from Maven Central into ~/.m2/wrapper
# with the machine's own Maven the first time.
set -e
home=~/.m2/wrapper/apache-maven-3.9.9
if [ ! -x "$home/bin/mvn" ]; then
  mkdir -p ~/.m2/wrapper && cd ~/.m2/wrapper
  mvn -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy \
    -Dartifact=org.apache.maven:apache-maven:3.9.9:tar.gz:bin -DoutputDirectory=.
  tar xzf apache-maven-3.9.9-bin.tar.gz && cd - >/dev/null
fi
exec "$home/bin/mvn" "$@"
