#!/usr/bin/env bash
# The start: builds, then launches the app under Robolectric with the given steps (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
# as the tests' argLine: native graphics decodes pictures through a file descriptor
export MAVEN_OPTS="${MAVEN_OPTS:-} --add-opens=java.base/java.io=ALL-UNNAMED"
mvn -q -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.bralatix.host.Start \
  -Dstart.steps="$(printf '%s\n' "$@")" -Dexec.cleanupDaemonThreads=false
