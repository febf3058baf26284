package ru.talvelor.fxml.notes;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

/**
 * FXML Controller class
 */

//  Класс-контроллер к вьюхе формы запроса логина

public class FXMLLoginController implements Initializable, IDemo {
    
    private Notes                demo;
    private String                user;

    @FXML
    private Label                error;
    @FXML
    private TextField            login;
    
    @Override
    //  Вызывается для инициализации контроллера после того, как его корневой элемент был полностью обработан.
    //  Аргументы:
    //             location - расположение, используемое для разрешения относительных путей для корневого элемента объекта, или null, если расположение не известно
    //           resources - ресурсы, используемые для локализации корневого объекта, или null, если корневой объект не был локализован
    public void initialize(URL location, ResourceBundle resources) {
        // Set from the instance Notes.start stored before loading this form, unless setDemo
        // already supplied one.
        if (demo == null)
            demo = Notes.getInstance();
    }    
    
    @FXML
    private void handleButtonAction(ActionEvent event) {
        // Only the trimmed length is checked, but the untrimmed text is what gets stored as the
        // user.
        if ((login != null) && checkRules(login.getText())){            //      Обработчик кнопки ACCEPT
            user = login.getText();
            error.setText(OK);
            demo.setUser(user);                                         //  сохраняем введённый логин
            demo.setScene(NOTE_FORM);                                   //  переключаемся на вид формы ввода записи
        }
        else {
            error.setText(INVALID_LOGIN);                               //  вывод сообщения об ошибке
        }
    }
    
    /**
     * Takes precedence over getInstance only when called before initialize, since initialize fills
     * only a null field.
     */
    public void setDemo(Notes demo) {
        this.demo = demo;
    }
    
    //  Метод проверки соответствия логина установленным правилам 
    //  Объявлен в интерфейсе [IDemo]. Проверяются условия:
    //   логин не пустой;
    //   длина логина без крайних пробелов в диапазоне [4..15]

    @Override
    public boolean checkRules(String s){
        // Accepts a trimmed length of 4 to 15: "  abcd " passes with 4, a 16-character login
        // fails. A null text also fails.
        return ((s != null)                               && 
                (!s.trim().isEmpty())                     && 
                (s.trim().length() >= MIN_LOGIN_LENGTH)   && 
                (s.trim().length() < MAX_LOGIN_LENGTH));
    }
}
