/*
 * Checks how API responses become ApiResult and ApiResponse values: a success with data, a server
 * code with its message, an empty 204, a 401 and a 500. It also checks how DefaultErrorCode maps
 * exceptions, codes and lost connectivity to local codes and messages.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.executor.result.ApiResult;
import app.executor.result.ResultStatus;
import app.network.repository.PublicRepository;
import app.repository.UserRepository;
import app.result.ApiAuthFailResponse;
import app.result.ApiErrorResponse;
import app.result.ApiResponse;
import app.result.ApiResponse2;
import okhttp3.ResponseBody;
import retrofit2.Response;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.entity.UserInfoEntity;
import com.ka.baselib.entity.VersionEntity;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class ResponseEnvelopeTest {

    /**
     * Observes the LiveData, waits until it holds a non-LOADING result, and returns that result.
     */
    private static <T> ApiResult<T> finished(LiveData<ApiResult<T>> live) {
        live.observeForever(result -> { });
        Backend.await(() -> live.getValue() != null && live.getValue().getStatus() != ResultStatus.LOADING);
        return live.getValue();
    }

    @Test
    public void successCarriesTheData() {
        // Backend.server() is called before any repository request in these tests; the last two
        // tests build responses directly and need none.
        Backend.server();
        ApiResult<VersionEntity> version = finished(PublicRepository.RepositoryHolder.instance.getRepository().fetchVersion());
        assertEquals(ResultStatus.SUCCESS, version.getStatus());
        assertEquals(1, version.getData().getLatestVersionCode());
    }

    @Test
    public void aServerCodeBecomesAnErrorWithItsMessage() {
        Backend.server();
        UserCache.INSTANCE.logout();
        // After UserCache.logout() the user-info call is refused; the result is ERROR, keeping the
        // server's code 10001 and its message.
        ApiResult<UserInfoEntity> user = finished(UserRepository.Holder.INSTANCE.getManager().getUserInfo());
        assertEquals(ResultStatus.ERROR, user.getStatus());
        assertEquals(10001, user.getCode());
        assertEquals("登录已失效,请重新登录", user.getMessage());
    }

    @Test
    public void anEmptyOkBodyIsASuccessAndARefusedTokenAnAuthFailure() {
        DefaultErrorCode errorCode = new DefaultErrorCode(RuntimeEnvironment.getApplication());
        // A 204 with a null body still counts as successful, with data left null rather than
        // treated as a failure.
        ApiResponse2<UserInfoEntity> empty = ApiResponse2.fromResponse(Response.success(204, null), UserInfoEntity.class, errorCode);
        assertTrue(empty.isSuccessful());
        assertNull(empty.data);

        // ResponseBody.create is given a null media type. A 401 becomes ApiAuthFailResponse, and a
        // 500 with an empty body becomes ApiErrorResponse.
        Response<Object> refused = Response.error(401, ResponseBody.create(null, "{\"code\":10001}"));
        assertTrue(ApiResponse.Companion.fromResponse(refused, errorCode) instanceof ApiAuthFailResponse);
        Response<Object> failed = Response.error(500, ResponseBody.create(null, ""));
        assertTrue(ApiResponse.Companion.fromResponse(failed, errorCode) instanceof ApiErrorResponse);
    }

    @Test
    public void transportFailuresMapToLocalCodes() {
        Context context = RuntimeEnvironment.getApplication();
        DefaultErrorCode errorCode = new DefaultErrorCode(context);

        assertEquals(-3, errorCode.getErrorMessage(new SocketTimeoutException()).code);
        assertEquals(-2, errorCode.getErrorMessage(new UnknownHostException()).code);
        assertEquals(-5, errorCode.getErrorMessage("500").code);
        // An ApiResponse2 that carries a message keeps its own code and message, e.g. code 42. The
        // same code with an empty message becomes -1.
        ApiResponse2<Object> kept = errorCode.getErrorMessage(new ApiResponse2<>("余额不足", 42, errorCode));
        assertEquals(42, kept.code);
        assertEquals("余额不足", kept.message);
        assertEquals(-1, errorCode.getErrorMessage(new ApiResponse2<>("", 42, errorCode)).code);

        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // With no active network the connectivity check wins: a timeout, otherwise -3, becomes -2
        // with the netError() message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ApiResponse2<Object> offline = errorCode.getErrorMessage(new SocketTimeoutException());
        assertEquals(-2, offline.code);
        assertEquals(errorCode.netError(), offline.message);
    }
}
