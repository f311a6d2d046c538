#!/usr/bin/env bash
# Starts one window of the program with the stand-ins it needs:   ./run.sh WINDOW
# WINDOW: CertAproval, PrintedCerts, StudentHistory, StudentHistory_View, StudentList, reprintReceipt
# It builds when needed, makes C:/DatabaseReports (the exports' fixed path) under this folder,
# starts the SMS gateway stand-in and GreenMail (SMTP stand-in) unless something already listens
# on their ports, then runs the window from this folder (settings.properties, images/, sql/).
set -eu
cd "$(dirname "$0")"
window=${1:?usage: ./run.sh CertAproval|PrintedCerts|StudentHistory|StudentHistory_View|StudentList|reprintReceipt}

if [ ! -f target/classpath.txt ] || [ -n "$(find src stubs pom.xml -newer target/classpath.txt -print -quit)" ]; then
    mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime
fi
cp="target/classes:$(cat target/classpath.txt)"
mkdir -p "C:/DatabaseReports" data

setting() { sed -n "s/^$1=//p" settings.properties | tr -d '\r'; }
listening() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

sms_port=$(setting sms.url | sed -E 's#^[a-z]+://[^:/]+:([0-9]+).*#\1#')
if ! listening "$sms_port"; then
    nohup java -cp "$cp" standin.SmsGateway "$sms_port" data/sms-outbox.txt > data/sms-gateway.log 2>&1 &
fi
if ! listening "$(setting mail.smtp.port)"; then
    nohup java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.pop3 -Dgreenmail.hostname=127.0.0.1 \
        -Dgreenmail.auth.disabled -cp "$cp" com.icegreen.greenmail.standalone.GreenMailStandaloneRunner \
        > data/greenmail.log 2>&1 &
fi
exec java -cp "$cp" "Classes.$window"
