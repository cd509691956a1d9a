#!/bin/bash
# Starts the program: the back-end stand-in (stubs/server) on its own, then the app's launcher activity under Robolectric.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/test-classes:$(cat target/cp.txt)" -Dstub.data=stubs/data -Dstub.store=target/stub-trust.p12 stubserver.StubServer &
trap "kill $!" EXIT
sleep 3
mvn -q -B surefire:test -Dtest=StartApp
