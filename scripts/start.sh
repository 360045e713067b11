#!/usr/bin/env bash
# Starts the program with its stand-ins on port 8080. MariaDB and Redis must answer first; a Kafka
# broker (org.apache.kafka:kafka_2.13 from Maven Central, single-node KRaft on localhost:9092) is
# brought up beside it when none answers.
set -eu
cd "$(dirname "$0")/.."
bash scripts/services.sh

kafka_answers() { (echo > /dev/tcp/127.0.0.1/9092) 2>/dev/null; }
if ! kafka_answers; then
    lib="$PWD/scripts/kafka/target/lib"
    [ -d "$lib" ] || mvn -B -q -f scripts/kafka/pom.xml dependency:copy-dependencies -DoutputDirectory="$lib"
    if [ ! -f /tmp/paas-kafka-logs/meta.properties ]; then
        java -cp "$lib/*" kafka.tools.StorageTool format -c scripts/kafka/server.properties \
            -t "$(java -cp "$lib/*" kafka.tools.StorageTool random-uuid 2>/dev/null)"
    fi
    nohup java -cp "$lib/*" kafka.Kafka scripts/kafka/server.properties > /tmp/paas-kafka.log 2>&1 &
    for _ in $(seq 1 60); do kafka_answers && break; sleep 1; done
fi

jar=002_core/target/paas-core-1.0.0-SNAPSHOT.jar
[ -f "$jar" ] || mvn -B -q -DskipTests package
exec java -jar "$jar" --spring.sql.init.data-locations=classpath:seed.sql "$@"
