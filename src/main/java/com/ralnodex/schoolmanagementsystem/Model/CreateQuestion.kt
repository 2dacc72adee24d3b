package com.ralnodex.schoolmanagementsystem.Model

/** A daily quiz question as the add-question form takes it; marks stay as entered. */
class CreateQuestion(
    val question: String,
    val optionA: String,
    val optionB: String,
    val optionC: String,
    val optionD: String,
    val correctAnswer: String,
    val positiveMarks: String,
    val negativeMarks: String
)
