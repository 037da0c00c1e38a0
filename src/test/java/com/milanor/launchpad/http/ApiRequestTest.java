/*
 * Tests ApiRequest both through the app's Volley queue and by calling parseNetworkResponse
 * directly. The first test sends an authorized request with no stored user and checks that the 401
 * error body becomes an ApiError label. The second feeds raw bodies to two parsers and checks
 * which error type each one gives.
 */
package com.milanor.launchpad.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.milanor.launchpad.TestSupport;
import com.milanor.launchpad.http.parser.BaseResponseParser;
import com.milanor.launchpad.http.parser.LoginParser;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.ApiError;
import com.milanor.launchpad.model.base.BaseResponse;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Test
    public void authCallWithoutStoredUserGetsTheServersMessage() {
        // Only the backend is started and no user is stored, so the auth request is refused.
        TestSupport.backend();
        // A one-element array lets the anonymous listener hand the error back, since the locals it
        // captures must be effectively final.
        final VolleyError[] error = new VolleyError[1];
        TestSupport.app().getInjector().requestQueue().add(new ApiRequest<>(Request.Method.GET,
                "https://api.launchpad.example/classes", new RequestListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        error[0] = volleyError;
                    }
                }, new BaseResponseParser()).withAuth());
        TestSupport.await(() -> error[0] != null);
        assertEquals(401, error[0].networkResponse.statusCode);
        assertEquals("Invalid or missing token", ApiError.from(error[0]).getErrorLabel());
    }

    @Test
    public void unreadableBodyIsParseErrorAndPasswordChangeIsItsOwnError() {
        // A body that is not JSON yields ParseError. A login body with a ChangePassword field
        // yields ChangePasswordError rather than a result.
        assertTrue(parse(new ApiRequest<>(Request.Method.GET, "https://api.launchpad.example/x", null,
                new BaseResponseParser()), "<html>").error instanceof ParseError);
        assertTrue(parse(new ApiRequest<>(Request.Method.POST, "https://api.launchpad.example/login", null,
                new LoginParser()), "{\"ChangePassword\":\"New password needed\"}").error instanceof ChangePasswordError);
    }

    private static com.android.volley.Response<?> parse(ApiRequest<?> request, String body) {
        // The single-argument NetworkResponse constructor gives status 200 and no headers, so only
        // the body decides the outcome.
        return request.parseNetworkResponse(new NetworkResponse(body.getBytes(StandardCharsets.UTF_8)));
    }
}
