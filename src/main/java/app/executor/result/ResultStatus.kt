/*
 * The three states an ApiResult can be in: SUCCESS, ERROR and LOADING.
 */
package app.executor.result

enum class ResultStatus {
    SUCCESS,
    ERROR,
    LOADING
}
