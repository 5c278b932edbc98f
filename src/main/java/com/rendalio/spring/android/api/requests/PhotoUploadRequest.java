package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseUploadPhoto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

/**
 * Uploads the saved profile photo (a JPEG) as the request body and parses the reply as
 * ResponseUploadPhoto, whose Id the follow-up UserUpdateRequest sets as the avatar.
 */
public final class PhotoUploadRequest extends ApiRequest<ResponseUploadPhoto> {

  private final String photoPath;

  public PhotoUploadRequest(String photoPath) {
    super();
    this.photoPath = photoPath;
    // HttpJob sends form params instead of the body that prepareConnection writes, so none may
    // be left.
    params.clear();
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/photos";
  }

  @Override
  public Type getResponseType() {
    return ResponseUploadPhoto.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

  @Override
  public void prepareConnection(HttpURLConnection connection) {
    File photo = new File(photoPath);
    connection.setRequestProperty("Content-Type", "image/jpeg");
    connection.setFixedLengthStreamingMode((int) photo.length());
    InputStream in = null;
    OutputStream out = null;
    try {
      in = new FileInputStream(photo);
      out = connection.getOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
    } catch (IOException e) {
      // HttpJob hands what this throws to the callback as the job's clientException.
      throw new RuntimeException(e);
    } finally {
      if (out != null) try { out.close(); } catch (IOException e) {}
      if (in != null) try { in.close(); } catch (IOException e) {}
    }
  }
}
