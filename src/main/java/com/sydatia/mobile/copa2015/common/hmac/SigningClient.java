/*
 * An OkHttp-backed Retrofit client that appends an HMAC signature to every request URL before
 * sending it. The signed text is the URL with the base URL removed. The signature is added as a
 * sign parameter joined with "&", so the URL must already carry a query string.
 */
package com.sydatia.mobile.copa2015.common.hmac;

import java.io.IOException;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

public class SigningClient extends OkClient {

  private final HmacSigner signer;
  private final String baseUrl;

  public SigningClient(HmacSigner signer, String baseUrl) {
    this.signer = signer;
    this.baseUrl = baseUrl;
  }

  @Override
  public Response execute(Request request) throws IOException {
    // replace removes every occurrence of baseUrl, not only a leading one.
    String pathToSign = request.getUrl().replace(baseUrl, "");
    String urlWithSignature = request.getUrl() + "&sign=" + signer.sign(pathToSign);
    Request requestWithSignature = new Request(
        request.getMethod(),
        urlWithSignature,
        request.getHeaders(),
        request.getBody());
    return super.execute(requestWithSignature);
  }

}
