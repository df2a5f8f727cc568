/*
 * Groups shared codes: integer value-type tags, string jump action names and integer jump error
 * codes.
 */
package com.cocos.jni;


public class ParameterEnum {

    /**
     * Type tags numbered 0 to 4, with Enum_Void at 0.
     */
    public static int Enum_Void = 0;
    public static int Enum_String = 1;
    public static int Enum_Integer = 2;
    public static int Enum_Float = 3;
    public static int Enum_Boolean = 4;



    /**
     * Passed to ElvariaJump.openXL as its first argument, as jniOpenOrderList does.
     */
    public static String Action_Coupon = "coupon";
    public static String Action_OrderList = "orderList";
    public static String Action_BindPhone = "bindPhone";





    /**
     * Jump error codes start at 1 and run to 3.
     */
    public static int Jump_Error_NoElvaria = 1;
    public static int Jump_Error_ENoAction = 2;
    public static int Jump_Error_EOtherError =3;

}
