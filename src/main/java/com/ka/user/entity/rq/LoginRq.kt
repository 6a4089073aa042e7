package com.ka.user.entity.rq

/**
 * Body of the SMS sign-in (POST login/sms): the code the user typed and the phone it was sent to.
 */
class LoginRq(val code: String, val phone: String)
