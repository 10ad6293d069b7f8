#!/usr/bin/env python3
"""Stand-in for the two web services the MIDlet calls, which this machine cannot reach.

- The translation service: GET http://translator.example/trans/?txt=TEXT looks each word of TEXT
  up in words.txt (beside this file) and answers, per known word, a line "b<word>" and one line
  "-<meaning>" per meaning; the body is empty (Content-Length 0) when no word is known.
- The version service: GET http://<version server>/mchat/version.aspx?version=V answers
  "No newer version" when V is not older than LATEST_VERSION, else LATEST_VERSION.

The MIDlet's URLs stay as written: the JVM that runs it sends them here as to an HTTP proxy
(-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Usage: python3 stubs/server.py [PORT]
(default 8089, 0 picks a free one); the first line it prints is "listening on PORT".
"""
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

LATEST_VERSION = '1.1.0'


def load_words(path):
    words = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            if '\t' in line:
                word, meanings = line.rstrip('\n').split('\t', 1)
                words[word.lower()] = [m.strip() for m in meanings.split(';') if m.strip()]
    return words


WORDS = load_words(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'words.txt'))


def translate(text):
    lines, seen = [], set()
    for word in re.findall(r"[a-z']+", text.lower()):
        if word in WORDS and word not in seen:
            seen.add(word)
            lines.append('b' + word)
            lines.extend('-' + meaning for meaning in WORDS[word])
    return ''.join(line + '\n' for line in lines)


def version_tuple(version):
    return tuple(int(part) for part in version.split('.'))


def check_version(version):
    try:
        if version_tuple(version) >= version_tuple(LATEST_VERSION):
            return 'No newer version'
    except ValueError:
        pass
    return LATEST_VERSION


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        # As a proxy the request line holds the whole URL; asked directly, only its path.
        url = urlsplit(self.path)
        query = parse_qs(url.query, keep_blank_values=True)
        if url.path.endswith('/trans/'):
            body = translate(query.get('txt', [''])[0])
        elif url.path.endswith('/mchat/version.aspx'):
            body = check_version(query.get('version', [''])[0])
        else:
            self.send_error(404)
            return
        data = body.encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'text/plain; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, format, *args):
        sys.stderr.write('stub: %s\n' % (format % args))


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    server = HTTPServer(('127.0.0.1', port), Handler)
    print('listening on %d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
