/*
 * Turns Serializable objects into bytes with Java object streams and back, and adds Base64 helpers
 * so the bytes can travel as text. Typical use chains serialize then encodeBase64 to save, and
 * decodeBase64 then unserialize to restore.
 */
package com.qualeria.culturalPt.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableUtil {
    //序列化
    public static byte[] serialize(Serializable obj) {
        ObjectOutputStream out;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteOut);
            out.writeObject(obj);
            return byteOut.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any write failure prints the stack trace and returns null, which callers must check.
        return null;
    }


    //反序列化
    public static Object unserialize(byte[] bytes) {
        ObjectInputStream oin;
        try {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
            oin = new ObjectInputStream(byteIn);
            return oin.readObject();
        } catch (Exception e) {
            // Any failure, including a null or corrupt array or an unknown class, returns null
            // silently.
            return null;
        }
    }

    //Base64编码
    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static byte[] decodeBase64(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
