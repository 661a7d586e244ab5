/*
 * Reads an image with ImageIO, scales it to a fifth of its width and height, re-encodes it as JPEG
 * and overwrites the source file. The size before and after is printed in kB. The path given to
 * the constructor is used by run, which calls yasuo02Bei only when that path is non-null. The
 * method can also be called directly with any path.
 */
package com.ss.file;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;

/**
 * 图片压缩工具类
 */
public class ImageYaSuoUtil extends Thread {
    private String imgPath = null;

    public ImageYaSuoUtil(String imgPath) {
        this.imgPath = imgPath;
    }

    public static void main(String[] args) {
        ImageYaSuoUtil imageYaSuoUtil = new ImageYaSuoUtil("d://70.jpg");
        imageYaSuoUtil.start();
    }


    /**
     * 将图片缩小为原尺寸的0.2倍，并覆盖原文件
     * @param imgPath
     */
    public void yasuo02Bei(String imgPath) {
        File resFile = new File(imgPath);
        if (! resFile.exists()){System.out.println("yasuo img file not exists:" + imgPath);return;}

        // The size is captured before the file is overwritten; for example, 2048 bytes prints as
        // 2.00 kB.
        String resFileSize = new DecimalFormat("0.00").format(resFile.length() / 1024f) + " kB";

        // 用缓冲画笔读取图片信息
        BufferedImage finalImage = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            BufferedImage templateImage = ImageIO.read(resFile);
            // ImageIO.read returns null for a format it cannot decode.
            if (templateImage == null){System.out.println("yasuo img file can not read:" + imgPath);return;}
            int height = templateImage.getHeight();// 得到原始图片的高
            int width = templateImage.getWidth();// 得到原始图片的宽
            // Casting truncates, so a 1001x499 image becomes 200x99. An edge under 5 pixels
            // becomes 0, and BufferedImage rejects a zero size with IllegalArgumentException,
            // which the IOException catch below does not handle.
            float scale = 0.2f;// 压缩图片为原来的1/5
            height = (int) (scale * height);// 设置缩小后的图片的高
            width = (int) (scale * width);// 设置缩小后的图片的宽,宽与高可以不成正比例
            // TYPE_INT_RGB has no alpha channel, so any transparency is dropped before the JPEG
            // encoding.
            finalImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB); // 创建一个空的画布，其大小等于要压缩的大小
            // 执行图像的压缩处理，scale()是生成一个压缩后的图像，drawImage()将原始图像绘制在空白的压缩后的图像上
            finalImage.getGraphics().drawImage(templateImage.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
            /**
             * 将压缩后的图片编码为jpeg字节流，然后写回源文件
             */
            byteArrayOutputStream = new ByteArrayOutputStream();
            ImageIO.write(finalImage, "jpeg", byteArrayOutputStream);
            // Opening this stream truncates the source file, which is why the image is fully
            // encoded in memory first. An error after this point leaves the file partly written.
            fileOutputStream = new FileOutputStream(resFile);
            byteArrayOutputStream.writeTo(fileOutputStream);
            /**
             * 输出压缩前后的大小
             */
            byte[] yasuoFile = byteArrayOutputStream.toByteArray();
            System.out.println(imgPath + " yasuo img success:" + resFileSize + "   ====>  " + new DecimalFormat("0.00").format(yasuoFile.length / 1024f) + " kB");

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // 释放占用的临时数据
            if (finalImage != null) finalImage.flush();
            if (byteArrayOutputStream!=null)try {
                byteArrayOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fileOutputStream!=null)try {
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        if (imgPath != null) {
            yasuo02Bei(imgPath);
        }
    }
}
