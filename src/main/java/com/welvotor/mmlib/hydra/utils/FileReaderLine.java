/*
 * Prints a text file to standard output, line by line, from the path given at construction.
 */
package com.welvotor.mmlib.hydra.utils;

import java.io.BufferedReader;
import java.io.FileReader;

public class FileReaderLine {
    private String filePath;

    public FileReaderLine(String filePath){
        this.filePath = filePath;
    }

    public void showLogoFile() {
        try {
            StringBuffer stringBuffer = new StringBuffer("");
            String read;
            FileReader fileReader = new FileReader(filePath);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            while ((read = bufferedReader.readLine()) != null) {
                stringBuffer.append(read + "/n");
                System.out.println(read);
            }
            bufferedReader.close();
            fileReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
