package cn.braretro.http;

import app.result.ApiResponse2;

/**
 * Maps a raw response object to an ApiResponse2, using the given error code for messages.
 */
public interface CodeInterceptor {
    ApiResponse2<Object> process(Object response, ErrorCode code);
}
