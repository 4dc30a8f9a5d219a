#!/bin/bash
# Builds the project with Maven in two steps: the Android libraries that come as AARs are fetched and unpacked
# (libs/pom.xml), then Maven runs the given goals on the app (the stand-in cloud server, stubs/msp, is compiled with
# its tests).
#   ./build.sh test     build and run every test
#   ./build.sh start    start the program: the stand-in server and the Robolectric launcher (see README.md)
set -e
cd "$(dirname "$0")"
mvn -q -B -f libs/pom.xml process-resources
if [ "$1" = start ]; then
  shift
  exec mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false "$@"
fi
exec mvn -B "$@"
