// Stand-in for okhttputils' com.zhy.http.okhttp.builder.PostFormBuilder: a form POST (url-encoded), or a
// multipart POST when files were added with addFile(name, filename, file).
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<FileInput> files = new ArrayList<FileInput>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            for (FileInput f : files) {
                String type = URLConnection.guessContentTypeFromName(f.filename);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"" + f.key + "\"; filename=\"" + f.filename + "\""),
                        RequestBody.create(mediaType, f.file));
            }
            body = multipart.build();
        }
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (tag != null) {
            builder.tag(tag);
        }
        return new RequestCall(builder.build());
    }

    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
