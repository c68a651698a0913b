package com.qualeria.culturalPt.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableUtil {
    //序列化
    public static byte[] SerializableToString(Serializable obj) {
        ObjectOutputStream out;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteOut);
            out.writeObject(obj);
            byte[] bytes = byteOut.toByteArray();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //反序列化
    public static Object unserialize(byte[] by) {
        ObjectInputStream oin;
        try {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(by);
            oin = new ObjectInputStream(byteIn);
            Object obj = oin.readObject();
            return obj;
        } catch (Exception e) {
            return null;
        }
    }

    //Base64编码
    public static String encodeBase64(byte[] by) {
        // DEFAULT wraps the output with line breaks, and decodeBase64 accepts them.
        return Base64.encodeToString(by, Base64.DEFAULT);
    }

    public static byte[] decodeBase64(String by) {
        return Base64.decode(by, Base64.DEFAULT);
    }
}
