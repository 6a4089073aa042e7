package cn.braretro.http;

import app.core.result.ApiResult;

/**
 * Maps a raw response object to an ApiResult, using the given error code for messages.
 */
public interface CodeInterceptor {
    ApiResult process(Object response, ErrorCode code);
}
