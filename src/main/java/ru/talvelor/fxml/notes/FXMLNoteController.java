package ru.talvelor.fxml.notes;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;

/**
 * FXML Controller class
 */
//      Класс-контроллер вьюхи для формы ввода и вывода записей

public class FXMLNoteController implements Initializable, IDemo {
           
    private Notes        demo;
    // формализация признаков ошибок ввода
    public enum ErrorStatus {OK, EMPTY, LONGER};
    /**
     * Meaningful only right after checkRules returned false; a successful check leaves the
     * previous value.
     */
    private ErrorStatus status = ErrorStatus.OK;
    
    
    @FXML
    private TextArea    record;
    @FXML
    private Label       noteError;
    @FXML
    private TextArea    list;
    
    @Override
    //  Вызывается для инициализации контроллера после того, как его корневой элемент был полностью обработан.
    //  Аргументы:
    //             location - расположение, используемое для разрешения относительных путей для корневого элемента объекта, или null, если расположение не известно
    //           resources - ресурсы, используемые для локализации корневого объекта, или null, если корневой объект не был локализован
    public void initialize(URL location, ResourceBundle resources) {
        if (demo == null)
            demo = Notes.getInstance();
        record.setWrapText(true);
        list.setWrapText(true);
        list.setEditable(false);
    }    
    
    @FXML
    //  Обработчик кнопки сохранения записи
    private void handleButtonSave(ActionEvent event) {
        String s = record.getText();
        //  обнуляем поле вывода ошибок
        noteError.setText("");
        if(checkRules(s)){
            //  сохраняем введённую запись
            Record n = new Record (demo.getUser(), new Date(), s);
            demo.getList().add(n);                      // добавляем запись в список
            showList();                                 // отображаем список записей
        }
        else {
            // Relies on status from the checkRules call just above; only EMPTY or LONGER can reach
            // here.
            noteError.setText(status == ErrorStatus.EMPTY?EMPTY_RECORD:LONGER_RECORD);
        }
    }
    
    @FXML
    //  Обработчик кнопки очистки формы ввода записи
    private void handleButtonClear(ActionEvent event) {
        record.setText("");
    }
    
    @FXML
    //  Обработчик кнопки завершения работы
    private void handleButtonExit(ActionEvent event) {
        Platform.exit();
    }
    
    //  Метод проверки соответствия записи установленным правилам 
    //  Объявлен в интерфейсе [IDemo]. Проверяются условия:
    //   запись не пустая;
    //   её длина в диапазоне [1..1023]
    @Override
    public boolean checkRules(String s){
        // Text is not trimmed, so whitespace-only records pass.
        if (s.isEmpty()){
            status = ErrorStatus.EMPTY;
            return false;
        }
        else if (s.length() >= MAX_RECORD_LENGTH){
            status = ErrorStatus.LONGER;
            return false;
        }
        else{
            return true;
        }
    }
    
    private void showList(){
        StringBuilder sb = new StringBuilder();
        // The whole list is re-rendered on every save; no separator is added between entries.
        demo.getList().forEach(r -> {
            sb.append(r.toString());
        }); 
        list.setText(sb.toString());
        
        // Input is cleared only after a successful save, so rejected text stays for editing.
        record.setText("");
    }
}
