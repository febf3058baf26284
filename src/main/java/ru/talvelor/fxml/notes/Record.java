package ru.talvelor.fxml.notes;

import java.util.Date;

/**
 * class Record
 * 
 *      Одна запись: кто её сделал, когда и её текст
 */

public class Record {
    private final String    user;               //  автор записи
    private final Date      date;               //  дата и время записи
    private final String    text;               //  текст записи
    
    public Record(String user, Date date, String text){
        this.user = user;
        this.date = date;
        this.text = text;
    }

    @Override
    //  Запись в виде строки списка: автор, дата, текст и перевод строки
    public String toString(){
        // %<tT reuses the same date argument for the time. The trailing \n keeps one record per
        // line of the list.
        return String.format("%s [%tF %<tT]: %s\n", user, date, text);
    }
}
