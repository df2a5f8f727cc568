/*
 * Static error-callback hook whose method body is empty, so any type value passed in has no
 * effect.
 */
package com.cocos.jni;

public class JNICallback {

    public static void openElvariaErrorCallback(int type){

    }
}
