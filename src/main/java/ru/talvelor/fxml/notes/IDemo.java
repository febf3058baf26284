package ru.talvelor.fxml.notes;

/**
 * interface IDemo
 * 
 * Интерфейс используется для имплементации методов проверки записи и логина;
 * для хранения всех возможных сообщений, выводимых в информационных полях формы;
 * для определения кода формы, отображаемой в данный момент
 * 
 */

public interface IDemo {
    //      заголовок окна и сообщения, выводимые в информационных полях форм
    String     TITLE        =   "Записки";
    /**
     * These texts are shown in the forms' error labels.
     */
    String     INVALID_LOGIN =   "Ошибка! Недопустимый логин пользователя.";
    String     OK           =   "Логин принят";
    String     EMPTY_RECORD =  "Ошибка! Пустая запись не сохраняется.";
    String     LONGER_RECORD=  "Ошибка! Запись превышает ограничение на её длину.";
    
    //      заданные группы параметров-констант
    int       MAX_RECORD_LENGTH = 1024;  // максимальная длина записи
    /**
     * Exclusive bound: checkRules accepts trimmed logins of 4 to 15 characters.
     */
    int       MAX_LOGIN_LENGTH  =   16;  // максимальная длина логина
    int       MIN_LOGIN_LENGTH  =    4;  // минимальная длина логина
    // Константы номеров окон/вьюх
    int       LOGIN_FORM        =   0;   // --окно запроса логина
    /**
     * Notes.setScene shows the note scene only for this value; any other value shows the login
     * scene.
     */
    int       NOTE_FORM         =   1;   // -- основное окно редактирования и вывода записей

    //      Метод проверки соответствия параметра (записи или логина)
    //      установленным правилам
    boolean checkRules(String s) throws NoteException;
}
