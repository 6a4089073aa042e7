/*
 * Screens SMS bodies for a required substring before handing code extraction to
 * SmsCodeHelper.findCode.
 */
package app.sms

/**
 * Accepts only messages whose body contains [keyword] (the sender's signature) and picks the
 * verification code out of them: the first run of 4 to 6 digits.
 */
class KeywordSmsFilter(private val keyword: String) {

    /**
     * The code in [body], or null when the body lacks the keyword or holds no such digit run.
     */
    fun filter(body: String?): String? {
        // The keyword match is case-sensitive and is checked before any digits are looked for.
        if (body.isNullOrEmpty() || !body.contains(keyword)) return null
        return SmsCodeHelper.findCode(body)
    }
}
