#!/usr/bin/env python3
"""Stand-in for the hospital queue server, which cannot be had here.

Answers the calls the app makes, over HTTPS on 127.0.0.1:443 by default, from data.json beside it:
  POST .../Authen/Login_V2          a RequestLogin: the station's Login with a token it issues
  POST .../SelfService/GetQueueInfo the X-QueqHospital-UserToken header and a TextNumberRequest
  GET  .../logo/<hospital>.png      the hospital logo (logo.png beside it)
The host names of the app's URLs are mapped to 127.0.0.1 by the JVM's hosts file and its certificate
is trusted through the JVM's trust store (see make-cert.sh and the README).
Usage: server.py CERT_DIR [PORT]   (CERT_DIR holds cert.pem and key.pem)
"""
import json
import os
import re
import secrets
import ssl
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
TOKENS = {}  # token -> station


def compact(text):
    return re.sub(r"\s+", "", text or "").upper()


def login(request):
    for station in DATA["stations"]:
        if station["station_code"] == request.get("station_code") and station["login_name"] == request.get("login_name"):
            if station["password"] != request.get("password"):
                return {"return_code": "1003", "return_message": "Wrong password"}
            token = secrets.token_hex(16)
            TOKENS[token] = station
            answer = {key: station[key] for key in ("station_name", "room_name", "receipt_amount", "queue_number_type",
                                                    "zone_links", "zone_links_api", "parameter")}
            answer.update(DATA["hospitals"][station["hospital"]])
            answer.update(return_code="0000", return_message="", user_name=station["login_name"], user_token=token,
                          lang=request.get("lang") or station["lang"])
            return answer
    return {"return_code": "1004", "return_message": "Station or login name not found"}


def queue_info(token, request):
    station = TOKENS.get(token)
    if station is None:
        return {"return_code": "9001", "return_message": "Token invalid", "queue_info_list": []}
    number, qr = compact(request.get("queue_text_number")), request.get("queue_qr") or ""
    for queue in DATA["queues"]:
        if queue["hospital"] == station["hospital"] and (
                (number and compact(queue["queue_number_text"]) == number) or (qr and queue["qr_id"] == qr)):
            entries = [dict(queue, station_name=name) for name in [queue["station_name"]] + queue["passed"]]
            infos = [{key: entry[key] for key in ("queue_id", "queue_number_text", "station_name", "room_name", "status",
                                                  "status_name", "queue_waiting", "create_date", "create_time")}
                     for entry in entries]
            for info in infos:
                info.update(qr_url="https://api6.clinic.example/q?id=" + queue["qr_id"],
                            hospital_name=DATA["hospitals"][queue["hospital"]]["hospital_name"])
            return {"return_code": "0000", "return_message": "", "queue_info_list": infos}
    return {"return_code": "1002", "return_message": "Queue number not found", "queue_info_list": []}


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, content_type):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        if self.path.endswith("/Authen/Login_V2"):
            answer = login(request)
        elif self.path.endswith("/SelfService/GetQueueInfo"):
            answer = queue_info(self.headers.get("X-QueqHospital-UserToken"), request)
        else:
            return self.send(404, b"{}", "application/json")
        self.send(200, json.dumps(answer).encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        match = re.search(r"/logo/(\w+)\.png$", self.path)
        if not match or match.group(1) not in DATA["hospitals"]:
            return self.send(404, b"", "text/plain")
        with open(os.path.join(HERE, "logo.png"), "rb") as logo:
            self.send(200, logo.read(), "image/png")


def main():
    cert_dir, port = sys.argv[1], int(sys.argv[2]) if len(sys.argv) > 2 else 443
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(cert_dir, "cert.pem"), os.path.join(cert_dir, "key.pem"))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
